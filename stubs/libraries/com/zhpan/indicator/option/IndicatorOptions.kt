// Stand-in for the options of zhpan's ViewPagerIndicator (com.zhpan.indicator), which no registry here
// serves: only the fields the start screen sets.
package com.zhpan.indicator.option

class IndicatorOptions {
    var indicatorStyle: Int = 0
    var slideMode: Int = 0
    var pageSize: Int = 0
    var normalSliderColor: Int = 0
    var checkedSliderColor: Int = 0
    var sliderHeight: Float = 0f
    var normalSliderWidth: Float = 0f
    var checkedSliderWidth: Float = 0f
    var currentPosition: Int = 0
}
