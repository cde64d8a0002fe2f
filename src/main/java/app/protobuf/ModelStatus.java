/*
 * A lite protobuf message with an int, three int lists and a long, plus three converters from
 * Integer to ErrorCode. ErrorCode maps the numbers 0 to 5 and 10 to 15 to constants and returns
 * null for the gap and for anything else. dynamicMethod serves instances, builders, the schema
 * array, the shared default and a parser built on first request.
 */
package app.protobuf;

public final class ModelStatus extends GeneratedMessageLite<ModelStatus, ModelStatus.Builder> implements MessageLiteOrBuilder {
    /**
     * Three converter objects of three classes, created once during class initialization and
     * before DEFAULT_INSTANCE.
     */
    private static final IntegerConverter<Integer, ErrorCode> ERROR_MAP_A = new ErrorCodeConverterA();
    private static final IntegerConverter<Integer, ErrorCode> ERROR_MAP_B = new IntegerFieldConverter();
    private static final IntegerConverter<Integer, ErrorCode> ERROR_MAP_C = new ErrorCodeConverterC();
    private static final ModelStatus DEFAULT_INSTANCE = new ModelStatus();
    private static volatile Parser<ModelStatus> PARSER;
    private int bitField0 = 0;
    private int code;
    private IntList errorsA = IntArrayList.EMPTY;
    /**
     * Chained initializers: errorsB copies errorsA's reference and errorsC copies errorsB's, so
     * all three start as the same IntArrayList.EMPTY, and the declaration order must be kept.
     */
    private IntList errorsB = errorsA;
    private IntList errorsC = errorsB;
    private long timestampMicros;

    static {
        GeneratedMessageLite.registerDefaultInstance(ModelStatus.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.GeneratedBuilder<ModelStatus, Builder> implements MessageLiteOrBuilder {
        public Builder(DefaultConstructorMarker $constructor_marker) {
            super(ModelStatus.getDefaultInstance());
        }
    }

    /**
     * The numbers skip 6 to 9, and forNumber and getNumber agree on the twelve defined values.
     */
    public enum ErrorCode implements EnumLite {
        UNKNOWN_ERROR(0),
        NO_CONNECTION(1),
        RPC_ERROR(2),
        RPC_RETURNED_INVALID_RESULT(3),
        RPC_RETURNED_MALFORMED_RESULT(4),
        RPC_EXPONENTIAL_BACKOFF_FAILED(5),
        DIRECTORY_CREATION_FAILED(10),
        FILE_WRITE_FAILED_DISK_FULL(11),
        FILE_WRITE_FAILED(12),
        FILE_READ_FAILED(13),
        FILE_READ_RETURNED_INVALID_DATA(14),
        FILE_READ_RETURNED_MALFORMED_DATA(15);
        
        private static final EnumLiteMap<ErrorCode> VALUE_MAP = new ErrorCodeMap();
        private final int value;

        private ErrorCode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Uses two switches: 0 to 5 match the outer one, and other values fall to the inner one.
         * For example, 12 reaches FILE_WRITE_FAILED, while 7 or 16 falls through both defaults to
         * null.
         */
        public static ErrorCode forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_ERROR;
                case 1:
                    return NO_CONNECTION;
                case 2:
                    return RPC_ERROR;
                case 3:
                    return RPC_RETURNED_INVALID_RESULT;
                case 4:
                    return RPC_RETURNED_MALFORMED_RESULT;
                case 5:
                    return RPC_EXPONENTIAL_BACKOFF_FAILED;
                default:
                    switch (value) {
                        case 10:
                            return DIRECTORY_CREATION_FAILED;
                        case 11:
                            return FILE_WRITE_FAILED_DISK_FULL;
                        case 12:
                            return FILE_WRITE_FAILED;
                        case 13:
                            return FILE_READ_FAILED;
                        case 14:
                            return FILE_READ_RETURNED_INVALID_DATA;
                        case 15:
                            return FILE_READ_RETURNED_MALFORMED_DATA;
                        default:
                            return null;
                    }
            }
        }

        public static Verifier internalGetVerifier() {
            return ErrorCodeVerifier.INSTANCE;
        }

        /**
         * Includes the identity hash, so output for the same constant differs between runs, but
         * the number and name are stable, e.g. number=11 name=FILE_WRITE_FAILED_DISK_FULL.
         */
        public final String toString() {
            return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }
    }

    public static ModelStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Handles the same kinds as the other messages: an index outside SWITCH_MAP throws
     * ArrayIndexOutOfBoundsException, and an unmapped case throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // SWITCH_MAP turns the requested method kind into the case number below
        switch (DefaultConstructorMarker.SWITCH_MAP[method - 1]) {
            case 1:
                return new ModelStatus();
            case 2:
                return new Builder(null);
            case 3:
                // The same ErrorCode verifier is placed three times in a new array, matching the
                // number of IntList fields declared above.
                Object[] objArr = new Object[]{"", "", "", ErrorCode.internalGetVerifier(), "", ErrorCode.internalGetVerifier(), "", ErrorCode.internalGetVerifier(), ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ModelStatus> parser = PARSER;
                // Double-checked locking on ModelStatus.class; because PARSER is volatile, a
                // parser seen outside the lock is fully constructed.
                if (parser == null) {
                    Class cls = ModelStatus.class;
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
                // A constant boxed 1, independent of the field contents.
                return Byte.valueOf(b);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
