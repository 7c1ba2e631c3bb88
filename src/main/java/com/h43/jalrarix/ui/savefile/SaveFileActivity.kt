/*
 * Asks for write access to external storage as soon as it is created. It does this by letting a
 * Kodein-provided SaveFilePresenter drive the screen through the SaveFileView callbacks this
 * activity implements.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.savefile

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import filepresenters.SaveFilePresenter
import results.ActivityResultLambda
import views.SaveFileView

class SaveFileActivity : BaseActivity2(), SaveFileView {

    override val screenName: String = "SaveFile"

    // Presenter resolved from Kodein with this view as its argument.
    private val presenterLazy = kodein.With(object : TypeReference<SaveFileView>() {}, this).Instance(object : TypeReference<SaveFilePresenter>() {}, null)

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity is started.
     */
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultLambda(20, this))

    /** The presenter's start: the write permission first; kind 20 saves the file once it is granted. */
    override fun requestSavePermission() = saveLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Read through presenterLazy on each access and cast to SaveFilePresenter.
     */
    override val presenter: SaveFilePresenter get() = presenterLazy.value as SaveFilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started after super.onCreate, so the base activity is set up before the presenter can
        // call requestSavePermission.
        presenter.start()
    }
}
