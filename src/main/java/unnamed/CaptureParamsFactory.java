/*
 * Makes fresh capture params on every get, each with a new profile factory and the flags from the
 * injected provider.
 */
package unnamed;

/** Builds the capture params with the app's feature flags. */
public final class CaptureParamsFactory implements InstanceFactory {
    private final InstanceProvider featureFlags;

    public CaptureParamsFactory(InstanceProvider featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public CaptureParams get() {
        // The provider must yield FeatureFlags, or the cast throws ClassCastException.
        return new CaptureParams(new EncoderProfileFactory(), new CaptureParams.Config((FeatureFlags) featureFlags.get()));
    }
}
