package app.audio

import com.lanletra.jobs.R

/** Asks the user whether to replace the audio introduction: Record again runs onConfirm; Cancel only closes. */
class UploadConfirmAudioBottomSheet :
    AudioConfirmBottomSheet(R.layout.bottom_sheet_update_audio, R.id.updateAudioConfirm, R.id.updateAudioCancel)
