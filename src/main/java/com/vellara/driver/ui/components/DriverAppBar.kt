/*
 * Draws a white top bar under the status bar, with a back icon at the left and a one-line title
 * centered across the full width. ConstraintLayout ties both children to the parent edges, so the
 * title centers on the whole bar, not on the space beside the icon. The caller supplies the text
 * and the back action.
 */
package com.vellara.driver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vellara.driver.R

@Composable
fun DriverTopAppBar(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String = "",
    onBackClick: () -> Unit = {}
){
    // The background comes before statusBarsPadding, so white also fills behind the status bar.
    // The height comes after it, so the bar is 52dp plus the inset.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.white)
            )
            .statusBarsPadding()
            .height(52.dp)
            .padding(horizontal = 14.dp, vertical = 0.dp)
    ) {
       val (
           backRef,
           titleRef
       ) = createRefs()

        // Because clickable follows size, the tap area is only the 20dp icon.
        Image(
            painter = painterResource(R.mipmap.back_but),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backRef){
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .size(20.dp)
                .clickable { onBackClick() }
        )

        // The 40dp padding on both sides leaves a 20dp gap past the 20dp icon. Linking both ends
        // with preferredWrapContent centers short titles and narrows long ones until the ellipsis
        // shows.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 0.dp)
                .constrainAs(titleRef){
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.preferredWrapContent
                    centerVerticallyTo(parent)
                }.wrapContentSize(),
            color = colorResource(R.color.color_1E1E1E),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DriverTopAppBarPreview() {
    // With the default empty title, this shows only the icon.
    DriverTopAppBar()
}
