/*
 * Shows a two-page image tutorial in a ViewPager with a dot indicator and a custom page
 * transformer, and leads to the login screen. Next either moves one page right or, when its label
 * reads "Done", opens login. Skip opens login right away. Both paths finish this activity so it is
 * left behind.
 */
package com.app.paybag.ui.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import com.app.paybag.ui.LoginActivity
import kotlinx.android.synthetic.main.activity_welcome.*
import slides.PageChangeListener
import slides.SlideItem
import slides.SlidePagerAdapter
import slides.SlideTransformer

class WelcomeActivity : AppCompatActivity(), View.OnClickListener {
    private var slides = arrayListOf<SlideItem>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // The list is cleared first so it holds exactly the two slides added below.
        slides.clear()
        getString(R.string.dummy_text)
        slides.add(
            SlideItem(
                R.mipmap.ic_slide_one
            )
        )
        getString(R.string.dummy_text)
        slides.add(
            SlideItem(
                R.mipmap.ic_slide_two
            )
        )
        val adapter = SlidePagerAdapter(
            this,
            slides
        )
        viewpager.setPageTransformer(true, SlideTransformer())
        viewpager.adapter = adapter
        dots.attachViewPager(viewpager)

        viewpager.setOnPageChangeListener(
            PageChangeListener(
                this
            )
        )
        txt_next.setOnClickListener(this)
        txt_skip.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.txt_next -> {
                // The check compares the button's displayed text exactly, so any other label,
                // including a different case, scrolls instead of leaving.
                if (txt_next.text.toString() == "Done") {
                    startActivity(Intent(applicationContext, LoginActivity::class.java))
                    // Finishing here keeps the Back button on the login screen from returning to
                    // the tutorial.
                    finish()
                } else {
                    // arrowScroll moves one page right. On the last page it has no next page to
                    // move to.
                    viewpager.arrowScroll(View.FOCUS_RIGHT)
                }
            }
            R.id.txt_skip -> {
                startActivity(Intent(applicationContext, LoginActivity::class.java))
                finish()
            }
        }
    }

}
