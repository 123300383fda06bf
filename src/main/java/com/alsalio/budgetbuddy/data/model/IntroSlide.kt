package com.alsalio.budgetbuddy.data.model

/** One intro page: its text and its Lottie animation (a R.raw id). */
data class IntroSlide(val title: String, val anim: Int)
