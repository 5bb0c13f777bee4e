package unnamed;

/** A provider that builds its object from what its own providers hand it. */
public interface InstanceFactory extends InstanceProvider {
}
