package com.lanletra.jobs.ui.v4.home.adapters

/** Something that happened on a row of a list: the row's [item] and its [position]. */
class AdapterEvent(val item: Any?, val position: Int)
