package unnamed;

/** A message class that DefaultConfig's schema lists; the files give nothing of it but its name. */
public final class FrontCameraKeys {
}
