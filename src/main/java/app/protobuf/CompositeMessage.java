/*
 * Defines a lite message holding a bit field and three sub-message fields, with one default
 * instance created and registered with LiteMessage when the class loads. Generic behaviour runs
 * through dynamicMethod, which returns one of several things depending on its index: a new
 * message, a builder, a schema, the default itself, or a parser built on first request. The
 * builder and the parser both start from defaultInstance, so the static block must run before
 * either is used.
 */
package app.protobuf;

public final class CompositeMessage
		extends LiteMessage<CompositeMessage, CompositeMessage.CompositeBuilder>
		implements LiteMessageOrBuilder {

	private static volatile MessageParser<CompositeMessage> PARSER;

	private static final CompositeMessage defaultInstance;

	static {
		defaultInstance = new CompositeMessage();
		LiteMessage.registerDefault(CompositeMessage.class, defaultInstance);
	}

	private int bitField;
	private Contact contact;
	private Address address;
	private Preferences preferences;

	public static CompositeMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object dynamicMethod(
			final int jArg,
			final Object args,
			final Object values) {

		// jArg is 1-based: jArg 1 reads methods[0], and jArg 0 or below throws
		// ArrayIndexOutOfBoundsException before the switch is reached, while a mapped value
		// outside 1 to 7 throws UnsupportedOperationException.
		return switch (RecordSwitchMap.methods[jArg - 1]) {
			case 1 -> new CompositeMessage();
			case 2 -> new CompositeBuilder(null);
			case 3 -> new RawSchema(
					defaultInstance,
					"",
					new Object[] {
							"",
							"",
							"",
							""
					});

			case 4 -> defaultInstance;
			case 5 -> {
				// Lazily creates the shared parser.
				var parser = PARSER;
				if (parser == null) {
					synchronized (CompositeMessage.class) {
						// PARSER is read again under the class lock, so two threads that both saw
						// null create only one parser and both return that same one.
						parser = PARSER;
						if (parser == null) {
							PARSER = parser = new LiteMessage.DefaultInstanceParser<>(defaultInstance);
						}
					}
				}

				yield parser;
			}

			case 6 -> (byte) 1;
			case 7 -> null;
			default -> throw new UnsupportedOperationException();
		};
	}

	public static final class CompositeBuilder
			extends LiteMessage.Builder<CompositeMessage, CompositeBuilder>
			implements LiteMessageOrBuilder {

		public CompositeBuilder(final RecordSwitchMap unused) {
			super(getDefaultInstance());
		}
	}
}
