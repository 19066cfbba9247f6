package proto.vps;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TextProto {
	public static void registerAllExtensions(com.google.protobuf.r_2 registry) {
	}

	public interface TextOrBuilder extends com.google.protobuf.t0_2 {
		String getData();

		com.google.protobuf.i_2 getDataBytes();

		@Override
		com.google.protobuf.s0_2 getDefaultInstanceForType();

		@Override
		boolean isInitialized();
	}


	/**
	 * Protobuf type {@code proto.vps.Text}
	 */
	public static final class Text extends com.google.protobuf.GeneratedMessageLite<Text, Text.Builder>
			implements TextOrBuilder {
		private Text() {
			data_ = "";
		}

		public static final int DATA_FIELD_NUMBER = 1;
		private String data_;

		/**
		 * <code>string data = 1;</code>
		 */
		@Override
		public String getData() {
			return data_;
		}

		/**
		 * <code>string data = 1;</code>
		 */
		@Override
		public com.google.protobuf.i_2 getDataBytes() {
			return com.google.protobuf.i_2.m(data_);
		}

		/**
		 * <code>string data = 1;</code>
		 */
		private void setData(String value) {
			value.getClass();

			data_ = value;
		}

		/**
		 * <code>string data = 1;</code>
		 */
		private void clearData() {

			data_ = getDefaultInstance().getData();
		}

		/**
		 * <code>string data = 1;</code>
		 */
		private void setDataBytes(com.google.protobuf.i_2 value) {
			com.google.protobuf.a_2.checkByteStringIsUtf8(value);
			data_ = value.E();
		}

		public static Text parseFrom(ByteBuffer data) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(ByteBuffer data, com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(com.google.protobuf.i_2 data) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(
				com.google.protobuf.i_2 data,
				com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(byte[] data) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(byte[] data, com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(InputStream input) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseFrom(InputStream input, com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Text parseDelimitedFrom(InputStream input) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseDelimitedFrom(InputStream input, com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
					extensionRegistry);
		}

		public static Text parseFrom(com.google.protobuf.j_2 input) throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseFrom(com.google.protobuf.j_2 input,
				com.google.protobuf.r_2 extensionRegistry)
				throws com.google.protobuf.c0_2 {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(Text prototype) {
			return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		/**
		 * Protobuf type {@code proto.vps.Text}
		 */
		public static final class Builder
				extends com.google.protobuf.GeneratedMessageLite.b_2<Text, Builder>
				implements TextOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <code>string data = 1;</code>
			 */
			@Override
			public String getData() {
				return instance.getData();
			}

			/**
			 * <code>string data = 1;</code>
			 */
			@Override
			public com.google.protobuf.i_2 getDataBytes() {
				return instance.getDataBytes();
			}

			/**
			 * <code>string data = 1;</code>
			 */
			public Builder setData(String value) {
				copyOnWrite();
				instance.setData(value);
				return this;
			}

			/**
			 * <code>string data = 1;</code>
			 */
			public Builder clearData() {
				copyOnWrite();
				instance.clearData();
				return this;
			}

			/**
			 * <code>string data = 1;</code>
			 */
			public Builder setDataBytes(com.google.protobuf.i_2 value) {
				copyOnWrite();
				instance.setDataBytes(value);
				return this;
			}
		}

		@Override
		@SuppressWarnings({ "unchecked", "fallthrough" })
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.f_2 method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new Text();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
							"data_"
					};
					String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					com.google.protobuf.f1_2<Text> parser = PARSER;
					if (parser == null) {
						synchronized (Text.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new com.google.protobuf.GeneratedMessageLite.c_2<Text>(
										DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}
					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					return (byte) 1;
				}
				case SET_MEMOIZED_IS_INITIALIZED: {
					return null;
				}
			}
			throw new UnsupportedOperationException();
		}

		private static final Text DEFAULT_INSTANCE;
		static {
			Text defaultInstance = new Text();
			DEFAULT_INSTANCE = defaultInstance;
			com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
					Text.class, defaultInstance);
		}

		public static Text getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.f1_2<Text> PARSER;

		public static com.google.protobuf.f1_2<Text> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}


	private TextProto() {
	}
}
