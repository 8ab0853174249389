/*
 * An empty class whose private constructor blocks instantiation from outside it.
 */
package com.lanletra.jobs.ui.viewModel

class StaticHelperHolder private constructor() {}
