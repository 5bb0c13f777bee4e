package unnamed;

/** The video resolutions. */
public enum VideoResolution {
    RES_720P,
    RES_1080P,
    RES_2160P,
}
