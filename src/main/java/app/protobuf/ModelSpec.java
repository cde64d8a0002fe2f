/*
 * A lite protobuf message with a FileSpec, an OutputSpec, a long and two lists of the nested
 * TensorInfo message. TensorInfo holds an int, which its schema follows with the DataType
 * verifier, and an int list. Each class keeps its own static default instance and lazily built
 * parser, registers itself from its own static block, and answers the runtime through its own
 * dynamicMethod.
 */
package app.protobuf;

public final class ModelSpec extends GeneratedMessageLite<ModelSpec, ModelSpec.Builder> implements MessageLiteOrBuilder {
    private static final ModelSpec DEFAULT_INSTANCE = new ModelSpec();
    private static volatile Parser<ModelSpec> PARSER;
    private int bitField0 = 0;
    private FileSpec zzanb;
    /**
     * Starts as the shared empty ProtobufArrayList; the cast goes through the raw ProtobufList
     * type, so the compiler does not check the element type.
     */
    private ProtobufList<TensorInfo> zzanf = (ProtobufList<TensorInfo>) (ProtobufList) ProtobufArrayList.EMPTY;
    private OutputSpec outputSpec;
    /**
     * Initialized from zzanf, so both lists start as the same empty instance. zzanf must stay
     * declared above this line, or the compiler rejects the forward reference.
     */
    private ProtobufList<TensorInfo> zzang = zzanf;
    private long zzaor;

    static {
        GeneratedMessageLite.registerDefaultInstance(ModelSpec.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.GeneratedBuilder<ModelSpec, Builder> implements MessageLiteOrBuilder {
        public Builder(DefaultConstructorMarker $constructor_marker) {
            super(ModelSpec.getDefaultInstance());
        }
    }

    /**
     * A nested message with its own DEFAULT_INSTANCE and PARSER, separate from ModelSpec's; the
     * two dynamicMethods never share them.
     */
    public static final class TensorInfo extends GeneratedMessageLite<TensorInfo, TensorInfo.TensorInfoBuilder> implements MessageLiteOrBuilder {
        private static final TensorInfo DEFAULT_INSTANCE = new TensorInfo();
        private static volatile Parser<TensorInfo> PARSER;
        private int bitField0 = 0;
        private int zzapr;
        private IntList zzaps = IntArrayList.EMPTY;

        static {
            // Registers TensorInfo's own default when TensorInfo initializes, which happens
            // independently of ModelSpec's initialization.
            GeneratedMessageLite.registerDefaultInstance(TensorInfo.class, DEFAULT_INSTANCE);
        }

        /**
         * Numbers 0 to 4, one per constant in declaration order.
         */
        public enum DataType implements EnumLite {
            UNKNOWN_DATA_TYPE(0),
            TYPE_FLOAT32(1),
            TYPE_INT32(2),
            TYPE_BYTE(3),
            TYPE_LONG(4);
            
            private static final EnumLiteMap<DataType> VALUE_MAP = new StatusLiteMap();
            private final int value;

            private DataType(int value) {
                this.value = value;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Tests 0 through 3 in turn and returns TYPE_LONG only for 4. For example, 3 gives
             * TYPE_BYTE, while 5 or -1 gives null.
             */
            public static DataType forNumber(int value) {
                if (value == 0) {
                    return UNKNOWN_DATA_TYPE;
                }
                if (value == 1) {
                    return TYPE_FLOAT32;
                }
                if (value == 2) {
                    return TYPE_INT32;
                }
                if (value == 3) {
                    return TYPE_BYTE;
                }
                if (value != 4) {
                    return null;
                }
                return TYPE_LONG;
            }

            public static Verifier internalGetVerifier() {
                return StrictVerifier.INSTANCE;
            }

            /**
             * Uses the same format as the other enums, with the number and name after the identity
             * hash, e.g. number=2 name=TYPE_INT32.
             */
            public final String toString() {
                return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
            }
        }

        public static final class TensorInfoBuilder extends GeneratedMessageLite.GeneratedBuilder<TensorInfo, TensorInfoBuilder> implements MessageLiteOrBuilder {
            /**
             * The marker is ignored; the base builder always receives TensorInfo's default
             * instance, not ModelSpec's.
             */
            public TensorInfoBuilder(DefaultConstructorMarker $constructor_marker) {
                super(TensorInfo.getDefaultInstance());
            }
        }

        public static TensorInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * An unmapped kind throws UnsupportedOperationException, and case 5 creates TensorInfo's
         * parser at most once under the TensorInfo class lock.
         */
        @Override
        public final Object dynamicMethod(int method, Object arg0, Object arg1) {
            // SWITCH_MAP turns the requested method kind into the case number below
            switch (DefaultConstructorMarker.SWITCH_MAP[method - 1]) {
                case 1:
                    return new TensorInfo();
                case 2:
                    return new TensorInfoBuilder(null);
                case 3:
                    // The DataType verifier follows the int field name, in a new array built on
                    // each call.
                    Object[] objArr = new Object[]{"", "zzapr", DataType.internalGetVerifier(), "zzaps"};
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<TensorInfo> parser = PARSER;
                    if (parser == null) {
                        Class cls = TensorInfo.class;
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

    public static ModelSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Handles the same kinds for ModelSpec; a kind of 0 throws ArrayIndexOutOfBoundsException from
     * SWITCH_MAP[-1].
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // SWITCH_MAP turns the requested method kind into the case number below
        switch (DefaultConstructorMarker.SWITCH_MAP[method - 1]) {
            case 1:
                return new ModelSpec();
            case 2:
                return new Builder(null);
            case 3:
                // Each TensorInfo list name is followed by TensorInfo.class, which matches the
                // element type declared for both list fields.
                Object[] objArr = new Object[]{"", "", "zzanb", "zzanf", TensorInfo.class, "zzang", TensorInfo.class, "zzaor"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ModelSpec> parser = PARSER;
                if (parser == null) {
                    Class cls = ModelSpec.class;
                    // Locks ModelSpec.class rather than TensorInfo.class, so creating the two
                    // parsers never contends for the same lock.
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
