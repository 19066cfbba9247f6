package modern.payments.clientBle.data.network.client.provider

import Ag.a_2

fun provideGsonConverterFactory(): a_2 = a_2.d()
