/*
 * Defines a lite message holding three float fields, weight, scale and offset, with a builder that
 * starts from the shared default instance. dynamicMethod answers each mapped case number with a
 * new instance, a builder, the field table, the default instance, a lazily built parser, the byte
 * 1 or null. The static block creates and registers the default instance while the class
 * initializes.
 */
package app.protobuf;

public final class MeasureRecord extends
        GeneratedMessageLite<MeasureRecord, MeasureRecord.MeasureRecordBuilder> implements MessageLiteOrBuilder {
    private int bitField0;
    public static final class MeasureRecordBuilder extends
            GeneratedMessageLite.Builder<MeasureRecord, MeasureRecord.MeasureRecordBuilder> implements
            MessageLiteOrBuilder {
        /**
         * The argument is ignored; the builder always starts from the default instance.
         */
        public MeasureRecordBuilder(MethodToInvokeMap unused) {
            super(MeasureRecord.getDefaultInstance());
        }
    }
    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        // Indexes MethodToInvokeMap.CASES at method - 1; a mapped value with no case here throws
        // UnsupportedOperationException.
        switch (MethodToInvokeMap.CASES[method - 1]) {
            case 1: {
                return new MeasureRecord();
            }
            case 2: {
                return new MeasureRecordBuilder(null);
            }
            case 3: {
                // Field table passed to RawMessageInfo together with the default instance; its
                // entries are read in array order.
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                };
                MeasureRecord measureRecord = DEFAULT_INSTANCE;
                return new RawMessageInfo(measureRecord, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Built once under the class lock; the volatile PARSER field makes it visible to
                // other threads.
                Parser<MeasureRecord> parser =
                        MeasureRecord.PARSER;
                if (parser == null) {
                    synchronized (MeasureRecord.class) {
                        parser = MeasureRecord.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceParser<MeasureRecord>(DEFAULT_INSTANCE);
                            MeasureRecord.PARSER =
                                    parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return Byte.valueOf((byte)1);
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Set exactly once, by the static block below, as the class initializes.
     */
    private static final MeasureRecord DEFAULT_INSTANCE;
    static {
        MeasureRecord defaultInstance = new MeasureRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MeasureRecord.class, defaultInstance);
    }

    public static MeasureRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    
    private float weight;
    private float scale;
    private float offset;
    private static volatile Parser<MeasureRecord> PARSER;

}
