package com.dornero.kawaui.atom.popover.gravity

/** Where the popover stands against its anchor. */
enum class PopoverAnchorGravity { TOP_START, TOP_CENTER, BOTTOM_START }

/** Where the popover's arrow points from. */
enum class PopoverArrowGravity { BOTTOM_START }

/** Which corner of the popover meets the anchor. */
enum class PopoverGravity { TOP_START }
