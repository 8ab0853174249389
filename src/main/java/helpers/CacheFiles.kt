package helpers

/** The name a downloaded file takes in the app's cache: the last part of its URL's path. */
fun String.cacheFileName(): String = substringBefore('?').substringAfterLast('/')
