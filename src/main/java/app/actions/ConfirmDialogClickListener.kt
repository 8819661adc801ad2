/*
 * Handles a confirmation dialog's button click in one of two ways, chosen by `mode`. Mode 0 saves
 * a theme choice and, if it changed, relaunches the app from HomeActivity. Any other mode deletes
 * a story from disk and then reloads or closes the full-screen story viewer. The two Serializable
 * values and the activity are cast to suit the mode: IntRefs and a SettingActivity for mode 0,
 * Strings and a StoryFullScreenActivity otherwise. A mismatch throws ClassCastException. `which`
 * is never read, so the action runs for whichever button this listener is set on.
 */
package app.actions

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import app.prefs.AppConfig
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SettingActivity
import com.wellelin.whatstracker.Activities.StoryFullScreenActivity
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ConfirmDialogClickListener(private val firstValue : Serializable, private val secondValue : Serializable, private val activity: SuperBaseActivity, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (mode) {
            0 -> {
                //mode == SETTINGS, restart app after theme has been selected

                val temptheme = firstValue as Ref.IntRef
                val thememode = secondValue as Ref.IntRef

                val settingActivity = activity as SettingActivity

                val mUser = AppConfig
                val newTheme = temptheme.element
                
                val user1 = mUser
                // commit() writes synchronously, so the new theme is stored before the relaunch
                // below reads it. `prefs!!` throws if AppConfig has no preferences yet.
                user1.prefs!!.edit().putInt("selectedtheme", newTheme).commit()

                // Only theme value 2 touches mDarkMode, setting it true. Other values leave it as
                // it was.
                if (temptheme.element == 2) {
                    val b = true
                    AppConfig.putBoolean2("mDarkMode", b)
                }
                // thememode holds the theme in use before the dialog. The app restarts only on a
                // real change, for example 1 to 2, not 2 to 2. NEW_TASK | CLEAR_TASK drops the
                // whole back stack, so no old screen survives with the previous theme.
                if (thememode.element != temptheme.element) {
                    val mStartActivity = Intent(settingActivity, HomeActivity::class.java)
                    mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    settingActivity.startActivity(mStartActivity)
                }

            }
            else -> {

                //mode == STORY

                val storyPath = firstValue as String
                val id = secondValue as String
                val storyFullScreenActivity = activity as StoryFullScreenActivity

                val storyFile = File(storyPath)
                // The delete result is ignored. A missing file is simply skipped.
                if (storyFile.exists()) storyFile.delete()
                MyApplication.getApp()

                // Any exception while building or removing the folder is only printed, so the list
                // update below still runs.
                try {
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
                    val directory = File(path + MyApplication.getApp().getString(R.string.app_name) + File.separator + "/stories/" + id)

                    if (directory.exists()) {
                        directory.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Both flags are set even when neither the file nor the folder existed.
                MyApplication.storyDeleted = true
                val user = AppConfig
                user.storiesChanged = true

                // currentIndex must be a valid index into mediaItems, or removeAt throws.
                storyFullScreenActivity.mediaItems!!.removeAt(storyFullScreenActivity.currentIndex)
                storyFullScreenActivity.binding.viewPager.adapter?.notifyDataSetChanged()
                // With no items left the viewer just closes. Otherwise it restarts at the previous
                // position. Deleting index 3 reopens at 2, and deleting index 0 reopens at 0,
                // which now holds the item that followed.
                if (storyFullScreenActivity.mediaItems!!.size == 0) {
                    storyFullScreenActivity.finish()
                } else if (storyFullScreenActivity.currentIndex - 1 >= 0) {


                    // The original extras are reused with only "position" overwritten. `!!`
                    // requires that the viewer was started with extras.
                    val mBundle = storyFullScreenActivity.intent.extras!!

                    mBundle.putInt("position", storyFullScreenActivity.currentIndex - 1)
                    storyFullScreenActivity.startActivity(Intent(storyFullScreenActivity, StoryFullScreenActivity::class.java).putExtras(mBundle))
                    storyFullScreenActivity.finish()


                } else {
                    val mBundle = storyFullScreenActivity.intent.extras!!
                    mBundle.putInt("position", 0)
                    storyFullScreenActivity.startActivity(Intent(storyFullScreenActivity, StoryFullScreenActivity::class.java).putExtras(mBundle))
                    storyFullScreenActivity.finish()
                }
            }

        }

    }
}
