package app.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.dialog.InitDialog
import app.engine.RenderState
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiScratchTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun dialogRoot(d: android.app.Dialog) = (d.findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0)

    @Test
    fun flow() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        val consent = ShadowDialog.getLatestDialog() as InitDialog
        val ib = InitDialogBinding.bind(dialogRoot(consent))
        val spans = (ib.thirdText.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        println("spans=" + spans.size + " text=" + ib.thirdText.text)
        spans[0].onClick(ib.thirdText); idle()
        println("docs open=" + a.docsView.isOpen + " dialog showing=" + consent.isShowing + " docs text=" + a.docsView.binding.titleText.text.take(60))
        a.docsView.hide(); idle()
        println("after docs close dialog showing=" + consent.isShowing)
        spans[1].onClick(ib.thirdText); idle()
        println("docs(0) text=" + a.docsView.binding.titleText.text.take(60))
        a.onBackPressed(); idle()
        println("back: docs open=" + a.docsView.isOpen + " dialog showing=" + consent.isShowing)
        ib.secondText.performClick(); idle()
        println("initialized=" + a.initialized)
        val loc = a.javaClass.getDeclaredField("locationView").apply { isAccessible = true }.get(a) as LocationSelectView
        println("locationView vis=" + loc.binding.root.visibility + " text=" + loc.binding.secondText.text + " main vis=" + a.mainView.binding.root.visibility)
        loc.binding.topButton.performClick(); idle(); println("topbutton: manual=" + RenderState.appSettings.manualLocation)
        println("perm requests=" + shadowOf(a).lastRequestedPermission?.requestCode)
        loc.binding.fourthButton.performClick(); idle()
        println("city open=" + a.cityView.isOpen); a.cityView.hide(); idle()
        loc.binding.thirdButton.performClick(); idle()
        val lid = ShadowDialog.getLatestDialog()
        println("dialog=" + lid.javaClass.simpleName)
        LocationInputDialogBinding.bind(dialogRoot(lid)).secondText.performClick(); idle()
        println("after input: loc vis=" + loc.binding.root.visibility + " main vis=" + a.mainView.binding.root.visibility + " city=" + RenderState.appSettings.cityName + " manual=" + RenderState.appSettings.manualLocation)
        val mb = a.mainView.binding
        mb.firstIconButton.performClick(); idle(); println("settings open=" + a.settingsView.isOpen); a.settingsView.hide()
        mb.secondIconButton.performClick(); idle(); println("search open=" + a.searchView.isOpen)
        val results = a.searchView.search("")
        println("empty query=" + results.size + " nomatch=" + a.searchView.search("qqqqzz").map { it.id } + " sirius=" + a.searchView.search("Sirius").take(3))
        println("num=" + a.searchView.search("32349").take(2) + " const=" + a.searchView.search("Orion").take(3).map { it.name })
        mb.thirdIconButton.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); println("time vis=" + a.timeView.binding.root.visibility)
        mb.thirdIconButton.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); println("time vis2=" + a.timeView.binding.root.visibility)
        RenderState.appSettings.displayEnabled = false; RenderState.camera.enabled = true
        mb.actionButton.performClick(); println("tracking=" + RenderState.appSettings.displayEnabled + " cam=" + RenderState.camera.enabled)
        mb.fourthIconButton.performClick(); println("shot=" + a.locationReady)
        RenderState.appSettings.displayFlags["autoHideButtons"] = true
        a.mainView.onTouched(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); println("after 4s first btn vis=" + mb.firstIconButton.visibility)
        a.mainView.onTouched(); println("after touch vis=" + mb.firstIconButton.visibility)
        // search result click via adapter
        val rv = a.searchView.binding.resultsList
        rv.adapter = com.beldadex.staratlas.views.SearchListAdapter(a.searchView.search("Sirius"), a)
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val holder = rv.findViewHolderForAdapterPosition(0)
        println("holder=" + holder)
        holder!!.itemView.findViewById<Button>(com.beldadex.staratlas.R.id.buttonSearchItem)!!.performClick(); idle()
        println("sel type=" + RenderState.selection.type + " idx=" + RenderState.selection.objectIndex + " hd=" + RenderState.selection.labelIndex + " search open=" + a.searchView.isOpen + " secondary=" + mb.secondaryButton.text + " vis=" + mb.secondaryButton.visibility)
        mb.secondaryButton.performClick(); idle(); println("detail visible=" + a.detailView.isVisible + " title=" + a.detailView.title)
        // detail for planet and constellation
        RenderState.selection.reset(); RenderState.selection.type = 0; RenderState.selection.objectIndex = 4; a.detailView.refresh(); println("planet title=" + a.detailView.title)
        RenderState.selection.reset(); RenderState.selection.type = 1; RenderState.selection.objectIndex = 60; RenderState.selection.position[0]=0.5f; RenderState.selection.position[2]=0.86f; a.detailView.refresh(); println("const title=" + a.detailView.title)
        a.onBackPressed(); idle(); println("back detail visible=" + a.detailView.isVisible)
        // settings: manual zone
        val sb = a.settingsView.binding
        sb.manualZoneCheck.performClick(); idle()
        val tz = ShadowDialog.getLatestDialog(); println("tz dialog=" + tz.javaClass.simpleName)
        val tzRoot = dialogRoot(tz)
        TimezonesDialogBinding.bind(tzRoot).secondText.performClick(); idle()
        println("tzType=" + RenderState.appSettings.timezoneType + " checks=" + sb.followCurrentZoneCheck.isChecked + sb.followLocationZoneCheck.isChecked + sb.manualZoneCheck.isChecked + " text=" + sb.manualZoneCheck.text)
        sb.followCurrentZoneCheck.performClick(); println("tzType=" + RenderState.appSettings.timezoneType + " checks=" + sb.followCurrentZoneCheck.isChecked + sb.followLocationZoneCheck.isChecked + sb.manualZoneCheck.isChecked)
        sb.playBackgroundMusicSwitch.performClick(); println("music flag=" + RenderState.appSettings.displayFlags["playBackgroundMusic"])
        sb.docPageOneButton.performClick(); idle(); println("docs open=" + a.docsView.isOpen); a.docsView.hide()
        sb.aboutButton.performClick(); idle(); println("about open=" + a.aboutView.isOpen + " ver=" + a.aboutView.binding.firstText.text)
        println("before: sw=" + sb.autoLocationSwitch.isChecked + " manual=" + RenderState.appSettings.manualLocation + " summary=" + sb.locationSummary.text); sb.autoLocationSwitch.performClick(); println("mid manual=" + RenderState.appSettings.manualLocation + " perm=" + shadowOf(a).lastRequestedPermission?.requestCode); idle(); println("auto switch=" + sb.autoLocationSwitch.isChecked + " manual=" + RenderState.appSettings.manualLocation + " summary=" + sb.locationSummary.text)
        // city
        a.cityView.binding.cityNameInput.setText("Bei"); idle()
        val crv = a.cityView.binding.recyclerView; crv.measure(1080, 1920); crv.layout(0,0,1080,1920)
        println("cities=" + crv.adapter!!.itemCount)
        val ch = crv.findViewHolderForAdapterPosition(0)!!
        ch.itemView.findViewById<View>(com.beldadex.staratlas.R.id.cityNameItem)!!.performClick(); idle()
        val cd = ShadowDialog.getLatestDialog(); println("city dialog=" + cd.javaClass.simpleName)
        CityConfirmDialogBinding.bind(dialogRoot(cd)).secondText.performClick(); idle()
        println("city=" + RenderState.appSettings.cityName + " lat=" + RenderState.appSettings.latitude)
        c.pause().stop().destroy()
    }
}
