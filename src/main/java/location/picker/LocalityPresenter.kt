package location.picker

/**
 * What the locality picker's owner may hand it along with the localities ([LocalityBottomSheet.presenter]).
 */
interface LocalityPresenter
