/*
 * Loads images into ImageViews with Glide, either from a local file or from a URL that may be
 * relative to the configured base URL. Exceptions thrown while the load is being set up go to
 * HandleErrorTools instead of propagating.
 */
package com.galnoto.employer.utils.tools

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File

class GlideTools(private val context: Context, private val baseUrl: String,private val handleErrorTools: HandleErrorTools) {
    fun displayFile(img: ImageView, file: File) {
        try {
            // Skipping the disk cache means the file's current contents are decoded rather than a
            // cached copy.
            Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(img)
        }catch (e: Exception){
            handleErrorTools.handelError(e)
        }
    }

    fun displayImage(img: ImageView, url: String, placeHolder: Int? = null, error: Int? = null) {
        try {
            val fullUrl = if (!url.contains("http://") && !url.contains("https://")) {
                baseUrl + url
            } else {
                url
            }
            // The tag holds the resolved URL, so other code can tell which image the view was
            // given.
            img.tag = fullUrl
            val options = RequestOptions()
                .placeholder(placeHolder ?: 0)
                .error(error ?: 0)
            Glide.with(context).load(fullUrl).apply(options).into(img)
        }catch (e:Exception){
            handleErrorTools.handelError(e)
        }
    }
}
