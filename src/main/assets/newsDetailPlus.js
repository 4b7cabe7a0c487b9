/* the news detail page's own script: what the app calls on the page */

/* the text size of the content, in rem */
function changeFont(size) {
    document.getElementById('content').style.fontSize = size + 'rem';
}

/* the read-aloud button while the news is read, and after */
function startAudio() {
    var tts = document.getElementById('tts');
    if (tts) { tts.innerHTML = '播放中'; }
}

function endAudio() {
    var tts = document.getElementById('tts');
    if (tts) { tts.innerHTML = '听新闻'; }
}

/* a comment was liked: its icon turns and its count is the new one */
function addCommentZan(id, count) {
    var icon = document.getElementById(id);
    if (icon) {
        icon.src = 'file:///android_asset/yes2.png';
        icon.nextSibling.innerHTML = count;
    }
}
