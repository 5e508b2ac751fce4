package com.melmenex.models

/**
 * One entry of an extras array. No member of it is read, so Gson fills an empty object.
 */
class TimelineResponseAllOfObjectStatistics
