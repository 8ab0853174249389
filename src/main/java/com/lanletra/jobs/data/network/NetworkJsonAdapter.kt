package com.lanletra.jobs.data.network

/** The factory that the app's Moshi asks first: it reads the ResponseData envelope of API answers. */
typealias NetworkJsonAdapter = ResponseDataAdapterFactory
