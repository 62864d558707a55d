package au.com.talrilio.fifty10.games;

class ResultsEventsRefresher implements Runnable
{
   final ResultsEventsLoader parent;
   ResultsEventsRefresher(ResultsEventsLoader parent)
   {
      this.parent=parent;
   }
   @Override
   public void run()
   {
      // roundAdapter is the one backing the event spinner, so it is the adapter to notify.
      parent.owner.roundAdapter.notifyDataSetChanged();
      parent.owner.hideProgress();
   }
}
