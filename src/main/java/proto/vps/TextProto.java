package proto.vps;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TextProto {
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public interface TextOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
		String getData();

		com.google.protobuf.ByteString getDataBytes();

		@Override
		com.google.protobuf.MessageLite getDefaultInstanceForType();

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
		public com.google.protobuf.ByteString getDataBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(data_);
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
		private void setDataBytes(com.google.protobuf.ByteString value) {
			com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
			data_ = value.toStringUtf8();
		}

		public static Text parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Text parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Text parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Text parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
					extensionRegistry);
		}

		public static Text parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Text parseFrom(com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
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
				extends com.google.protobuf.GeneratedMessageLite.Builder<Text, Builder>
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
			public com.google.protobuf.ByteString getDataBytes() {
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
			public Builder setDataBytes(com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setDataBytes(value);
				return this;
			}
		}

		@Override
		@SuppressWarnings({ "unchecked", "fallthrough" })
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
					com.google.protobuf.Parser<Text> parser = PARSER;
					if (parser == null) {
						synchronized (Text.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Text>(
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

		private static volatile com.google.protobuf.Parser<Text> PARSER;

		public static com.google.protobuf.Parser<Text> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}


	private TextProto() {
	}
}
