/*
 * An EnumMap keyed by facing. getForFacing falls back to RES_1080P for a facing with no entry, and
 * callers record their choices by writing to the public map.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** The video resolution chosen in this session for each facing; 1080p until one is chosen. */
public final class ResolutionSetting {
    public final Map<CameraFacing, VideoResolution> resolutions = new EnumMap<>(CameraFacing.class);

    public VideoResolution getForFacing(CameraFacing facing) {
        VideoResolution resolution = resolutions.get(facing);
        return resolution != null ? resolution : VideoResolution.RES_1080P;
    }
}
