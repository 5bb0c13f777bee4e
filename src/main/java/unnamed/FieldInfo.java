package unnamed;

/** The type of NestedConfigMessage.extraConfig; the files give nothing of it but its name. */
public final class FieldInfo {
}
