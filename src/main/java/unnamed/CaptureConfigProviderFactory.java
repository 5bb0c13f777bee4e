/*
 * Creates CaptureConfigProvider instances, pulling each dependency from its own provider on every
 * get() call. Each returned provider is new, so it starts with an empty config cache and lock of
 * its own.
 */
package unnamed;

import android.util.Range;

public final class CaptureConfigProviderFactory implements InstanceFactory {
    public final InstanceProvider characteristicsProvider;
    public final InstanceProvider videoSizeSelectorProvider;
    public final InstanceProvider captureParamsFactory;
    public final InstanceProvider sessionRegistry;
    public final InstanceProvider featureFlags;

    public CaptureConfigProviderFactory(InstanceProvider characteristicsProvider, InstanceProvider videoSizeSelectorProvider,
            InstanceProvider captureParamsFactory, InstanceProvider sessionRegistry, InstanceProvider featureFlags) {
        this.characteristicsProvider = characteristicsProvider;
        this.videoSizeSelectorProvider = videoSizeSelectorProvider;
        this.captureParamsFactory = captureParamsFactory;
        this.sessionRegistry = sessionRegistry;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object get() {
        // Precondition: the first three providers must be these concrete factory types; any other
        // type fails the cast with ClassCastException.
        CamcorderCharacteristicsProvider characteristics = ((CamcorderCharacteristicsProviderFactory) this.characteristicsProvider).get();
        VideoSizeSelector videoSizeSelector = ((VideoSizeSelectorFactory) this.videoSizeSelectorProvider).get();
        CaptureParams captureParams = ((CaptureParamsFactory) this.captureParamsFactory).get();
        SessionRegistry registry = (SessionRegistry) this.sessionRegistry.get();
        Range preferredFpsRange = FpsRanges.PREFERRED;
        FeatureFlags flags = (FeatureFlags) this.featureFlags.get();
        // Dependencies are fetched on each call, so whether instances are shared depends on the
        // injected providers.
        return new CaptureConfigProvider(characteristics, videoSizeSelector, captureParams, registry, flags);
    }
}
