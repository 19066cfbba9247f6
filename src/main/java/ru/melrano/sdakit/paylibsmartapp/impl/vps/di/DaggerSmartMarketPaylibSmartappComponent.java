package ru.melrano.sdakit.paylibsmartapp.impl.vps.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi;
import ru.melrano.sdakit.paylibsmartapp.api.domain.SmartappPaymentInteractor;

/**
 * Object graph of the smart-app payments component; the interactor is created once per component.
 */
public final class DaggerSmartMarketPaylibSmartappComponent implements SmartMarketPaylibSmartappComponent {
  private Provider<SmartappPaymentInteractor> smartappPaymentInteractorProvider;

  private DaggerSmartMarketPaylibSmartappComponent(CoreLoggingApi coreLoggingApiParam) {

    initialize(coreLoggingApiParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CoreLoggingApi coreLoggingApiParam) {
    Provider<LoggerFactory> getLoggerFactoryProvider = () -> Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory());
    this.smartappPaymentInteractorProvider = DoubleCheck.provider(SmartMarketPaylibSmartappModule_SmartappPaymentInteractorFactory.create(getLoggerFactoryProvider));
  }

  @Override
  public SmartappPaymentInteractor getSmartappInteractor() {
    return smartappPaymentInteractorProvider.get();
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private MessagesApi messagesApi;

    private MessagesProcessingApi messagesProcessingApi;

    private PaylibNativeApi paylibNativeApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private Builder() {
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
      return this;
    }

    public Builder paylibNativeApi(PaylibNativeApi paylibNativeApi) {
      this.paylibNativeApi = Preconditions.checkNotNull(paylibNativeApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public SmartMarketPaylibSmartappComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(paylibNativeApi, PaylibNativeApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      return new DaggerSmartMarketPaylibSmartappComponent(coreLoggingApi);
    }
  }
}
