/*
 * An empty class with a private constructor, so it cannot be instantiated elsewhere.
 */
package com.lanletra.jobs.ui.viewModel

class StaticHelperHolderTwo private constructor() {}
