/*
 * A lite protobuf message with a boolean flag, a list of ints, two FileSpec values and a long.
 * dynamicMethod hands the runtime new instances and builders. It also returns a schema array
 * containing the EntryType verifier, the shared default instance, or a parser built once under the
 * class lock.
 */
package app.protobuf;

public final class ModelInfo extends GeneratedMessageLite<ModelInfo, ModelInfo.Builder> implements MessageLiteOrBuilder {
    private static final ModelInfo DEFAULT_INSTANCE = new ModelInfo();
    private static volatile Parser<ModelInfo> PARSER;
    /**
     * A static Integer-to-EntryType converter, built once when the class initializes.
     */
    private static final IntegerConverter<Integer, EntryType> TYPE_MAP = new Converters.EntryTypeConverter();
    private int bitField0 = 0;
    private boolean enabled;
    /**
     * Starts as the shared IntArrayList.EMPTY, so a new message holds no entries without
     * allocating a list.
     */
    private IntList entries = IntArrayList.EMPTY;
    private FileSpec primaryInfo;
    private FileSpec secondaryInfo;
    private long version;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in source
        // order.
        GeneratedMessageLite.registerDefaultInstance(ModelInfo.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.GeneratedBuilder<ModelInfo, Builder> implements MessageLiteOrBuilder {
        public Builder(DefaultConstructorMarker $constructor_marker) {
            super(ModelInfo.getDefaultInstance());
        }
    }

    public static ModelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Follows the same dispatch as the other messages. Kinds mapped outside 1 to 7 throw
     * UnsupportedOperationException, and case 5 creates the parser at most once using
     * double-checked locking on the volatile PARSER.
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // SWITCH_MAP turns the requested method kind into the case number below
        switch (DefaultConstructorMarker.SWITCH_MAP[method - 1]) {
            case 1:
                return new ModelInfo();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objArr = new Object[]{"", "", "", "", EntryType.internalGetVerifier(), "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ModelInfo> parser = PARSER;
                if (parser == null) {
                    Class cls = ModelInfo.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                byte b = (byte) 1;
                return Byte.valueOf(b);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
