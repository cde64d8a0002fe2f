/*
 * Defines a lite message holding a repeated list of ListItem entries, with ListItem itself nested
 * as a message of two strings, an int, a long and a bit field. Each class creates and registers
 * its own default instance at class load. Each answers generic requests through its own
 * dynamicMethod, which returns instances, builders, a schema, the default or a parser built once.
 * Both dynamicMethod implementations index the same ItemListSwitchMap.methods table, so a change
 * to that table affects the outer message and ListItem alike.
 */
package app.protobuf;

public final class ItemListMessage extends LiteMessage<ItemListMessage, ItemListMessage.ItemListBuilder>
		implements LiteMessageOrBuilder {

	private static volatile MessageParser<ItemListMessage> PARSER;

	private static final ItemListMessage defaultInstance;

	static {
		defaultInstance = new ItemListMessage();
		LiteMessage.registerDefault(ItemListMessage.class, defaultInstance);
	}

	/**
	 * Starts as the shared empty ArrayRepeatedField; the double cast through the raw type is what
	 * lets the untyped EMPTY constant be stored as a RepeatedField of ListItem.
	 */
	private RepeatedField<ListItem> items = (RepeatedField<ListItem>) (RepeatedField) ArrayRepeatedField.EMPTY;

	public static ItemListMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object dynamicMethod(
			final int jArg,
			final Object args,
			final Object values) {

		// Maps the 1-based jArg through methods[jArg - 1], so jArg 1 reads entry 0, and a mapped
		// value with no case throws UnsupportedOperationException.
		return switch (ItemListSwitchMap.methods[jArg - 1]) {
			case 1 -> new ItemListMessage();
			case 2 -> new ItemListBuilder(null);
			// Besides a string, the object array carries ListItem.class, the element type held by
			// items.
			case 3 -> new RawSchema(defaultInstance, "", new Object[] {"", ListItem.class});
			case 4 -> defaultInstance;
			case 5 -> {
				// Lazily creates the shared parser.
				var parser = PARSER;
				if (parser == null) {
					synchronized (ItemListMessage.class) {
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

	public static final class ItemListBuilder
			extends LiteMessage.Builder<ItemListMessage, ItemListBuilder>
			implements LiteMessageOrBuilder {

		public ItemListBuilder(final ItemListSwitchMap unused) {
			super(getDefaultInstance());
		}
	}

	/**
	 * This is the nested message kept in items, and it has its own default instance, parser and
	 * builder, separate from those of ItemListMessage.
	 */
	public static final class ListItem extends LiteMessage<ListItem, ListItem.ListItemBuilder>
			implements LiteMessageOrBuilder {

		private static volatile MessageParser<ListItem> PARSER;

		private static final ListItem defaultInstance;

		static {
			defaultInstance = new ListItem();
			LiteMessage.registerDefault(ListItem.class, defaultInstance);
		}

		/**
		 * The bit field sits beside the four value fields; the strings start empty rather than
		 * null, and code and timestamp start at zero.
		 */
		private int bitField;
		private String title = "";
		private String label = "";
		private int code;
		private long timestamp;

		public static ListItem getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		@SuppressWarnings("unchecked")
		public final Object dynamicMethod(
				final int jArg,
				final Object args,
				final Object values) {

			return switch (ItemListSwitchMap.methods[jArg - 1]) {
				case 1 -> new ListItem();
				case 2 -> new ListItemBuilder(null);
				case 3 -> new RawSchema(
						defaultInstance,
						"",
						new Object[] {
								"",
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
						// Locks on ListItem.class rather than the outer class, so creating this
						// parser never waits on the outer message's parser lock.
						synchronized (ListItem.class) {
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

		public static final class ListItemBuilder
				extends LiteMessage.Builder<ListItem, ListItemBuilder>
				implements LiteMessageOrBuilder {

			/**
			 * Every new ListItemBuilder starts from ListItem's own default instance, not from the
			 * outer message's default.
			 */
			public ListItemBuilder(final ItemListSwitchMap unused) {
				super(getDefaultInstance());
			}
		}
	}
}
