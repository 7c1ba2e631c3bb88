package app.scan3

/** A page of the review pager that shows a review item's step images (ImageHolder). */
interface ImageItem
