/*
 * Defines a protocol-buffer lite message with int, long and ProgressInfo fields, a builder, and
 * the DownloadState enum of twelve numbered constants. dynamicMethod takes a request code, and the
 * case that code maps to returns one of these: a new message, a new builder, the field table, the
 * shared default instance, a lazily built parser, the byte 1 or null. The builder, the field
 * table, the default and the parser all rest on DEFAULT_INSTANCE. The static block creates and
 * registers that instance while the class initializes, so it is set before any of them is handed
 * out.
 */
package app.protobuf;

public final class DownloadStatus extends
        GeneratedMessageLite<DownloadStatus, DownloadStatus.DownloadStatusBuilder>
        implements MessageLiteOrBuilder {
    private int bitField0;
    private int policy_;
    private ProgressInfo progress_;
    private long downloadedBytes_;
    private long totalBytes_;
    private int state_;
    private long timestamp_;
    private static final DownloadStatus DEFAULT_INSTANCE;
    /**
     * Filled on the first parser request in dynamicMethod; it is volatile, so a thread that sees
     * it non-null also sees a fully built parser.
     */
    private static volatile Parser<DownloadStatus> PARSER;
    /**
     * forNumber and getNumber use the explicit numbers rather than ordinals, so reordering
     * constants leaves each constant's number unchanged.
     */
    public enum DownloadState
            implements EnumLite {
        UNKNOWN_STATUS(0),
        EXPLICITLY_REQUESTED(1),
        IMPLICITLY_REQUESTED(2),
        MODEL_INFO_RETRIEVAL_SUCCEEDED(3),
        MODEL_INFO_RETRIEVAL_FAILED(4),
        SCHEDULED(5),
        DOWNLOADING(6),
        SUCCEEDED(7),
        FAILED(8),
        LIVE(9),
        UPDATE_AVAILABLE(10),
        DOWNLOADED(11);

        /**
         * Inverse of getNumber for 0 through 11; any other number, such as 12 or -1, returns null,
         * so callers must check the result.
         */
        public static DownloadState forNumber(int value) {
            switch (value) {
                case 0: return UNKNOWN_STATUS;
                case 1: return EXPLICITLY_REQUESTED;
                case 2: return IMPLICITLY_REQUESTED;
                case 3: return MODEL_INFO_RETRIEVAL_SUCCEEDED;
                case 4: return MODEL_INFO_RETRIEVAL_FAILED;
                case 5: return SCHEDULED;
                case 6: return DOWNLOADING;
                case 7: return SUCCEEDED;
                case 8: return FAILED;
                case 9: return LIVE;
                case 10: return UPDATE_AVAILABLE;
                case 11: return DOWNLOADED;
                default: return null;
            }
        }

        /**
         * Built once when the enum class initializes and shared by every lookup made through it.
         */
        private static final EnumLiteMap<
                DownloadState> internalValueMap =
                    new DownloadStatusValueMap();
            

        /**
         * Returns VerifierHolder.INSTANCE, so every call yields the same object; dynamicMethod
         * places it in the message's field table.
         */
        public static EnumVerifier getVerifier() {
            return VerifierHolder.INSTANCE;
        }

        /**
         * For DOWNLOADING this gives <app.protobuf.DownloadStatus$DownloadState@hash number=6
         * name=DOWNLOADING>, where hash is the identity hash code in hex, so the text varies
         * between runs.
         */
        @Override
        public final String toString() {
            StringBuilder builder =
            new StringBuilder();
            builder.append("<");
            builder.append(DownloadState.class.getName());
            builder.append('@');
            builder.append(Integer.toHexString(System.identityHashCode(this)));
            builder.append(" number=");
            builder.append(value);
            builder.append(" name=");
            builder.append(name());
            builder.append('>');
            return builder.toString();
        }

        /**
         * Number given in the constant's declaration; getNumber and toString both read it.
         */
        private final int value;

        private DownloadState(int value) {
            this.value = value;
        }
        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Each new builder starts from the shared default instance; its MethodToInvokeMap argument is
     * never read, which is why dynamicMethod can pass null.
     */
    public static final class DownloadStatusBuilder extends
            GeneratedMessageLite.Builder<DownloadStatus, DownloadStatus.DownloadStatusBuilder>
            implements MessageLiteOrBuilder {
        public DownloadStatusBuilder(MethodToInvokeMap unused) {
            super(DownloadStatus.getDefaultInstance());
        }
    }
    /**
     * method selects the entry of MethodToInvokeMap.CASES at index method - 1, so a method of 0
     * throws ArrayIndexOutOfBoundsException; a mapped case outside 1 to 7 ends in
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        switch (MethodToInvokeMap.CASES[method - 1]) {
            case 1: {
                return new DownloadStatus();
            }
            case 2: {
                return new DownloadStatusBuilder(null);
            }
            case 3: {
                // Field table for RawMessageInfo, read in array order: the Policy and
                // DownloadState verifiers sit at positions 4 and 7, so inserting or removing an
                // entry before them shifts which field each follows.
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        Policy.verifier(),
                        "",
                        "",
                        DownloadState.getVerifier(),
                        "",
                };
                DownloadStatus downloadStatus = DEFAULT_INSTANCE;
                return new RawMessageInfo(downloadStatus, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked creation: the unlocked read avoids locking once the parser
                // exists, and the second read under the class lock keeps two racing threads from
                // each creating and storing one.
                Parser<DownloadStatus> parser =
                        DownloadStatus.PARSER;
                if (parser == null) {
                    synchronized (DownloadStatus.class) {
                        parser = DownloadStatus.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceParser<DownloadStatus>(DEFAULT_INSTANCE);
                            DownloadStatus.PARSER =
                                    parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // Always the byte 1, whatever the message holds, since no field is checked.
                return Byte.valueOf((byte)1);
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    
    static {
        // Registering under DownloadStatus.class lets GeneratedMessageLite look the default up by
        // class.
        DownloadStatus defaultInstance = new DownloadStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DownloadStatus.class, defaultInstance);
    }

    public static DownloadStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
