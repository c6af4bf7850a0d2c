package com.valvovia.canread.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.welbefen.util.ext.dp
import com.welbefen.util.ext.sp

class SignTextView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

   // 文字
   private val text = "Or"
   private var textHeight = 0F
   private var textWidth = 0F


   private val leftRect = RectF()   //左侧矩形
   private val rightRect = RectF()  //右侧矩形


   private val dividerThickness = 1.dp.toFloat()   // 分割线厚度
   private val gapWidth = 30.dp.toFloat()          // 文字两边横线间隔宽度
   private val cornerRadius = 5F                  // 圆角半径
   private val sidePadding = 28.dp.toFloat()       // 两边矩形间隔

   // 画笔
   private val textPaint = Paint().apply {
      color = Color.parseColor("#D1D1D1")
      textAlign = Paint.Align.CENTER
      textSize = 12.sp
      flags = Paint.ANTI_ALIAS_FLAG
   }

   //矩形画笔
   private val rectPaint = Paint().apply {
      color = Color.parseColor("#26ffffff") // 矩形颜色
      flags = Paint.ANTI_ALIAS_FLAG
   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)

      // 绘制矩形 左
      canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, rectPaint)
      // 绘制矩形 右
      canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, rectPaint)

      //绘制文字
      canvas.drawText(text, measuredWidth / 2f, measuredHeight / 2f + (textHeight / 4), textPaint)
   }

   override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)

      var fontMetrics = textPaint.fontMetrics
      textHeight = (fontMetrics.bottom - fontMetrics.top)
      textWidth = textPaint.measureText(text)

      // 重新设置宽高（包含padding）
      val width = View.resolveSize(measuredWidth + paddingLeft + paddingRight, widthMeasureSpec)
      // Height is one text line plus vertical padding, whatever the height spec asked for; width
      // adds horizontal padding on top of the measured width, limited by the width spec.
      val height = (textHeight + paddingBottom + paddingTop).toInt()

      // The rects below read measuredWidth and measuredHeight, so they must be set after this
      // call.
      setMeasuredDimension(width, height)

      // 左侧矩形（文字左边）
      val top = (measuredHeight / 2).toFloat() - dividerThickness / 2
      val bottom = measuredHeight / 2 + dividerThickness / 2
      // For a 300dp wide view the left line runs 28dp to 120dp and the right 180dp to 272dp,
      // leaving 60dp around the text.
      leftRect.set(
         sidePadding,                // 左边留间距
         top,
         measuredWidth / 2 - gapWidth,  // 右边到文字左边
         bottom
      )

      // 右侧矩形（文字右边）
      rightRect.set(
         measuredWidth / 2 + gapWidth,  // 左边接文字右边
         top,
         measuredWidth - sidePadding,   // 右边留间距
         bottom
      )
   }
}
