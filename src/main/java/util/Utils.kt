package util

import app.config.NetworkUtils

/** The app-wide utilities that the dependency graph binds as its preferences. */
typealias Utils = NetworkUtils
