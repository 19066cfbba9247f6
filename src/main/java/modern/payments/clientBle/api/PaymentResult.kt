package modern.payments.clientBle.api
