package ru.selranex.backgroundphotoupload.data.utils
