/*
 * Shows a dialog that cannot be cancelled and plays one audio URL on a loop, with a title and an
 * ExoPlayer control bar. Callers pass the title and url through show(title, url, manager), which
 * stores them before the dialog starts. onStart then sizes the window, wires the views and
 * prepares a new player. Playback follows the lifecycle: onResume plays, onPause pauses and onStop
 * releases the player, so each return to the started state creates a new player.
 */
package com.norritec.newlearntaiyupro.ui.explore

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.norritec.newlearntaiyupro.R

class AudioDialog : DialogFragment() {

    private var url = ""
    private var title = ""

    /**
     * Created in initial() on every onStart, so context is already attached, and released in
     * onStop.
     */
    private lateinit var player: SimpleExoPlayer
    /**
     * Lazy, so context is read only after the fragment is attached. It is built once per dialog
     * instance and reused by every player created in later starts.
     */
    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(context, Util.getUserAgent(context, "thai"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_audio, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            initial(it)
        }
    }

    private fun initial(dialog: Dialog) {
        // Back presses and touches outside the dialog no longer dismiss it, so the close image is
        // the way to leave.
        isCancelable = false
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<ImageView>(R.id.closeImage).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                this@AudioDialog.dismiss()
            }
        })
        dialog.findViewById<TextView>(R.id.titleText).text = title
        player = ExoPlayerFactory.newSimpleInstance(context)
        dialog.findViewById<PlayerControlView>(R.id.playerControlView).player = player
        // LoopingMediaSource repeats the single track until the player is released in onStop.
        player.prepare(LoopingMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))))
    }


    override fun onResume() {
        player.playWhenReady = true
        super.onResume()
    }

    override fun onPause() {
        player.playWhenReady = false
        super.onPause()
    }

    override fun onStop() {
        player.release()
        super.onStop()
    }

    /**
     * The fields are set before show() so that initial() can read them in onStart. Calling the
     * inherited show directly would leave them at whatever values they held before.
     */
    fun show(title:String,url:String,manger:FragmentManager){
        this.url = url
        this.title = title
        show(manger, "audio")
    }
}
