package ru.selranex.backgroundphotoupload

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.selranex.backgroundphotoupload.data.api.IFileKeeperApi
import ru.selranex.backgroundphotoupload.data.api.PhotoUploadRetrofitClient
import ru.selranex.backgroundphotoupload.data.platform.FileKeeperUploader
import ru.selranex.backgroundphotoupload.data.platform.WorkManagerWorkerFactory
import ru.selranex.backgroundphotoupload.data.repository.BackgroundUploaderState
import ru.selranex.backgroundphotoupload.data.repository.SharedPreferencesUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.repository.IBackgroundUploaderState
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploadRequestStorage
import ru.selranex.backgroundphotoupload.domain.repository.IFileKeeperUploader
import ru.selranex.backgroundphotoupload.domain.repository.IPhotoUploadWorkInfoStorage

val backgroundPhotoUploadModule = module {
    single<IFileKeeperUploadRequestStorage> { SharedPreferencesUploadRequestStorage(androidContext()) }
    single<IFileKeeperUploader> { FileKeeperUploader(WorkManager.getInstance(androidContext())) }
    single<IBackgroundUploaderState> { BackgroundUploaderState() }
    single<IPhotoUploadWorkInfoStorage> { object : IPhotoUploadWorkInfoStorage {} }
    // The worker asks with the scheme and host of each request's upload URL.
    factory<IFileKeeperApi> { (baseUrl: String) ->
        PhotoUploadRetrofitClient.getClient(baseUrl).create(IFileKeeperApi::class.java)
    }
    single { WorkManagerWorkerFactory(get(), get(), get(), get(), get()) }
}
