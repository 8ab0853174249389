package app.audio

import com.lanletra.jobs.R

/** Asks the user to confirm deleting the audio introduction: Delete runs onConfirm; Cancel only closes. */
class DeleteAudioRecordingBottomSheet :
    AudioConfirmBottomSheet(R.layout.bottom_sheet_delete_audio, R.id.deleteAudioConfirm, R.id.deleteAudioCancel)
