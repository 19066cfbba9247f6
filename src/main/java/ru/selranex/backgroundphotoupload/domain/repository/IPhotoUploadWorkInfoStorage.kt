package ru.selranex.backgroundphotoupload.domain.repository

/** Keeps the state of the earlier photo-upload work (PhotoUploadWorker). */
interface IPhotoUploadWorkInfoStorage
