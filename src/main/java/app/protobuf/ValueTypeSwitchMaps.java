/*
 * Holds switch lookup tables that turn JavaType and FieldCollection constants, indexed by ordinal,
 * into small case numbers. BYTE_STRING, MESSAGE and STRING map to 1, 2 and 3; MAP, VECTOR and
 * SCALAR map to 1, 2 and 3; every other constant reads 0.
 */
package app.protobuf;

public final class ValueTypeSwitchMaps {
    /**
     * This initializer runs before the static block, which then fills the array.
     */
    public static final int[] $SwitchMap$protobuf$JavaType = new int[JavaType.values().length];
    public static final int[] $SwitchMap$protobuf$FieldCollection;

    // Constants missing at run time are skipped and keep case 0.
    static {
        try {
            $SwitchMap$protobuf$JavaType[JavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protobuf$JavaType[JavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protobuf$JavaType[JavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$protobuf$FieldCollection = new int[FieldCollection.values().length];
        try {
            $SwitchMap$protobuf$FieldCollection[FieldCollection.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protobuf$FieldCollection[FieldCollection.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$protobuf$FieldCollection[FieldCollection.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
