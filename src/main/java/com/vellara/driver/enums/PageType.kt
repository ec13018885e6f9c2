package com.vellara.driver.enums

/**
 * What the order map page shows: the order's detail or its route preview.
 */
enum class PageType {
    DETAIL,
    PREVIEW
}
