/*
 * An ArrayList of LineInfo that also keeps the GetDataTask passed to its constructor.
 */
package com.selvitor.lanvovia.free;

import com.lanvovia.coach.serializable.LineInfo;

import java.util.ArrayList;

class LineInfoList extends ArrayList<LineInfo> {
  final GetDataTask task;

  LineInfoList(GetDataTask getDataTask) {
    this.task = getDataTask;
  }
}
