/*
 * Message type with header, config and footer fields and no list field. Its default instance is
 * created and registered at class load and seeds each Builder. dynamicMethod turns a 1-based
 * method number into a MethodSwitchMap value and returns one of: a new message, a builder, a
 * MessageInfo, the default instance, a lazily built parser, the byte 1 or null. It throws for any
 * other value.
 */
package app.protobuf;

public final class SettingsMessage extends BaseMessage<SettingsMessage, SettingsMessage.Builder> implements MessageOrBuilder {
    private static volatile Parser<SettingsMessage> PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private HeaderMessage header;
    private ConfigMessage config;
    private FooterMessage footer;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends BaseBuilder<SettingsMessage, Builder>
            implements MessageOrBuilder {
        public Builder(MethodSwitchMap switchMap) {
            super(SettingsMessage.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (MethodSwitchMap.values[method - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new Builder(null);
            case 3:
                // Unlike RepeatedItemsMessage, the info array carries no class entry, as there is
                // no list field.
                Object[] info = {"", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", info);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // PARSER is volatile and reread under the class lock, so concurrent first calls
                // share one parser.
                Parser<SettingsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<SettingsMessage>(DEFAULT_INSTANCE);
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
