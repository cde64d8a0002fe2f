/*
 * Message type holding a header, body, footer and a list of ItemMessage entries. A single default
 * instance is built and registered when the class loads, and every Builder starts from it.
 * dynamicMethod maps a 1-based method number through MethodSwitchMap.values and returns one of: a
 * new message, a new builder, the MessageInfo, the default instance, a lazily created shared
 * parser, the byte 1 or null. It throws for any other mapped value.
 */
package app.protobuf;

public final class RepeatedItemsMessage extends BaseMessage<RepeatedItemsMessage, RepeatedItemsMessage.Builder> implements MessageOrBuilder {
    private static volatile Parser<RepeatedItemsMessage> PARSER;
    private static final RepeatedItemsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private HeaderMessage header;
    private BodyMessage body;
    /**
     * Every new instance starts with the same shared EMPTY_LIST object instead of a list of its
     * own.
     */
    private ProtobufList<ItemMessage> items = (ProtobufList<ItemMessage>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    private FooterMessage footer;

    static {
        // Registration happens in the static initializer, so the default instance exists before
        // getDefaultInstance or dynamicMethod can run.
        RepeatedItemsMessage defaultInstance = new RepeatedItemsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(RepeatedItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static RepeatedItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends BaseBuilder<RepeatedItemsMessage, Builder>
            implements MessageOrBuilder {
        public Builder(MethodSwitchMap switchMap) {
            super(RepeatedItemsMessage.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is 1-based: 1 reads values[0], while 0 or a number past the array's length throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch (MethodSwitchMap.values[method - 1]) {
            case 1:
                return new RepeatedItemsMessage();
            case 2:
                return new Builder(null);
            case 3:
                // Besides the entries, the array carries ItemMessage.class, the element type of
                // items.
                Object[] info = {"", "", "", "", "", ItemMessage.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", info);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field is read without a lock, then reread
                // inside it, so racing threads create only one parser.
                Parser<RepeatedItemsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RepeatedItemsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<RepeatedItemsMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
