package proto.vps;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SystemMessageProto {
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public interface SystemMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
		String getData();

		com.google.protobuf.ByteString getDataBytes();

		@Override
		com.google.protobuf.MessageLite getDefaultInstanceForType();

		@Override
		boolean isInitialized();
	}

	/**
	 * Protobuf type {@code proto.vps.SystemMessage}
	 */
	public static final class SystemMessage
			extends com.google.protobuf.GeneratedMessageLite<SystemMessage, SystemMessage.Builder>
			implements SystemMessageOrBuilder {
		private SystemMessage() {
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

		public static SystemMessage parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static SystemMessage parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static SystemMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static SystemMessage parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static SystemMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static SystemMessage parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static SystemMessage parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static SystemMessage parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static SystemMessage parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static SystemMessage parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
					extensionRegistry);
		}

		public static SystemMessage parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static SystemMessage parseFrom(com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(SystemMessage prototype) {
			return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		/**
		 * Protobuf type {@code proto.vps.SystemMessage}
		 */
		public static final class Builder
				extends com.google.protobuf.GeneratedMessageLite.Builder<SystemMessage, Builder>
				implements SystemMessageOrBuilder {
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
					return new SystemMessage();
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
					com.google.protobuf.Parser<SystemMessage> parser = PARSER;
					if (parser == null) {
						synchronized (SystemMessage.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SystemMessage>(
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

		private static final SystemMessage DEFAULT_INSTANCE;
		static {
			SystemMessage defaultInstance = new SystemMessage();
			DEFAULT_INSTANCE = defaultInstance;
			com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
					SystemMessage.class, defaultInstance);
		}

		public static SystemMessage getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<SystemMessage> PARSER;

		public static com.google.protobuf.Parser<SystemMessage> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	private SystemMessageProto() {
	}
}
