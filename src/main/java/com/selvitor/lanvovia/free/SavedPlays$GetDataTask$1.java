package com.selvitor.lanvovia.free;

import com.lanvovia.coach.serializable.LineInfo;

import java.util.ArrayList;

class SavedPlays$GetDataTask$1 extends ArrayList<LineInfo> {
  final GetDataTask task;

  SavedPlays$GetDataTask$1(GetDataTask getDataTask) {
    this.task = getDataTask;
  }
}
