/*
 * Declares a memberless class whose private constructor blocks outside instantiation.
 */
package com.lanletra.jobs.ui.viewModel

class ViewModelDefaults private constructor()
