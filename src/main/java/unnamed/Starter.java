package unnamed;

/** Made first when GcamLogger loads, before the log capture starts. */
final class Starter {
}
